/*
 * Turns touch, sensor, keyboard, mouse and gamepad input into serialized InputDev.OneInputOPData
 * protobuf bytes. A lazily created singleton owns one builder that every build method reuses: it
 * clears the builder, then sets a device code (16 touch, 80 or 999 sensor, 1 keyboard, 2 mouse, 3
 * gamepad), the user index, op, state, position and value as needed, and finally returns
 * build().toByteArray(). Because the builder is shared, only that clear keeps one call's fields
 * apart from the next. Any exception while building is printed and the method returns null, so
 * callers must handle a null array.
 */
package com.obrevo.game.utils;

import com.obrevo.mobile.entity.InputDev;

public class InputEventEncoder {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed encoder to other threads.
     */
    private static volatile InputEventEncoder instance;

    public static InputEventEncoder getInstance() {
        // The outer check skips the lock once the instance exists; the inner check under the lock
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (InputEventEncoder.class) {
                if (instance == null) {
                    instance = new InputEventEncoder();
                }
            }
        }

        return instance;
    }

    private InputEventEncoder() {
        builder = InputDev.OneInputOPData.newBuilder().clear();
    }

    /**
     * Field initializers run before the constructor body, so this null is overwritten by the
     * constructor's assignment. After that, one builder serves every build method.
     */
    private InputDev.OneInputOPData.Builder builder = null;


    /**
     * The touch encoding puts pointerId in the user index, action in the op and pointerCount in
     * the value. The state is DOWN only for the acting pointer and DEFAULT for the others.
     */
    public byte[] buildTouchEvent(int action, int pointerCount, int pointerId, float x, float y, boolean isActionPointer) {
        try {
            if (builder == null) {
                builder = InputDev.OneInputOPData.newBuilder().clear();
            }
            // Clearing matters because the builder is shared: without it, a mouse position or
            // value left by an earlier event would be serialized with this touch.
            builder.clear();
            builder.setOpDevice(16);
            if (isActionPointer) {
                builder.setInputState(InputDev.OneInputOPData.InputState.OP_STATE_DOWN);
            } else {
                builder.setInputState(InputDev.OneInputOPData.InputState.OP_STATE_DEFAULT);
            }
            builder.setXinputUserIndex(pointerId);
            builder.setInputOp(action);
            // Casting to int truncates toward zero, so x = 12.9 is sent as 12 and -0.5 is sent as
            // 0.
            builder.getCursorPosBuilder().setX((int) x);
            builder.getCursorPosBuilder().setY((int) y);

            builder.setValue(pointerCount);

            return builder.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] buildSensorEvent(int windowRotation, int sensorType, int x, int y, int z) {
        try {
            if (builder == null) {
                builder = InputDev.OneInputOPData.newBuilder().clear();
            }
            builder.clear();
            builder.setOpDevice(80);
            builder.setInputState(InputDev.OneInputOPData.InputState.OP_STATE_DEFAULT);
            // The windowRotation argument becomes the user index. The device itself is 80, or 999 when
            // the sensor type is not recognised.
            builder.setXinputUserIndex(windowRotation);
            // Only three sensor types map to an op. Any other type leaves the op at its
            // cleared default, but position and value are still written.
            if (sensorType == 12289) {
                builder.setInputOp(1160);
            } else if (sensorType == 12290) {
                builder.setInputOp(1161);
            } else if (sensorType == 12544) {
                builder.setInputOp(1163);
            } else {
                // unknown sensor type: mark the device as unknown
                builder.setOpDevice(999);
            }

            // The three sensor values are written whatever the sensor type: x and y go into the
            // cursor position and z into the value.
            builder.getCursorPosBuilder().setX(x);
            builder.getCursorPosBuilder().setY(y);
            builder.setValue(z);

            return builder.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The keyboard op comes from KeyCodeMapper's table lookup for keyCode, not from keyCode
     * itself. No position or value is set.
     */
    public byte[] buildKeyboardEvent(int userIndex, int keyCode, int keyEvent) {
        try {
            if (builder == null) {
                builder = InputDev.OneInputOPData.newBuilder().clear();
            }
            builder.clear();
            builder.setOpDevice(1);
            builder.setXinputUserIndex(userIndex);
            builder.setInputOp(KeyCodeMapper.keyCodeMap.get(keyCode));
            // 8210 is WLCGConstant.CUSTOM_KEY_DOWN; it and 0 count as a press. Every other
            // keyEvent, including 8211, takes the release branch. Keys 115, 78 and 116 get toggled
            // or untoggled states instead of down or up.
            if (keyEvent == 8210 || keyEvent == 0) {
                if (keyCode == 115 || keyCode == 78 || keyCode == 116) {
                    builder.setInputState(InputDev.OneInputOPData.InputState.OP_VK_TOGGLED);
                } else {
                    builder.setInputState(InputDev.OneInputOPData.InputState.OP_STATE_DOWN);
                }
            } else {
                if (keyCode == 115 || keyCode == 78 || keyCode == 116) {
                    builder.setInputState(InputDev.OneInputOPData.InputState.OP_VK_UNTOGGLED);
                } else {
                    builder.setInputState(InputDev.OneInputOPData.InputState.OP_STATE_UP);
                }
            }


            return builder.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * mouseBt accepts either a WLCGConstant mouse code or a paired alternative: 8194 or 1 gives op
     * 512 (left), 8195 or 0 gives 514 (right), 8196 or -1 gives 513 (middle). Both wheel
     * directions give op 515, with value 120 for 8197/120 and -120 for 8198/-120. Any other code
     * leaves the op at its cleared default, yet the state and position are still sent.
     */
    public byte[] buildMouseButtonEvent(int userIndex, int mouseBt, int action, int x, int y) {
        try {
            if (builder == null) {
                builder = InputDev.OneInputOPData.newBuilder().clear();
            }
            builder.clear();
            builder.setOpDevice(2);
            builder.setXinputUserIndex(userIndex);
            switch (mouseBt) {
                case 8194:
                case 1:
                    builder.setInputOp(512);
                    break;
                case 8195:
                case 0:
                    builder.setInputOp(514);
                    break;
                case 8196:
                case -1:
                    builder.setInputOp(513);
                    break;
                case -120:
                case 8198:
                    builder.setInputOp(515);
                    builder.setValue(-120);
                    break;
                case 120:
                case 8197:
                    builder.setInputOp(515);
                    builder.setValue(120);
                    break;
            }
            // Like the keyboard encoder, 8210 or 0 means down and anything else means up; this
            // applies to wheel codes too.
            if (action == 8210 || action == 0) {
                builder.setInputState(InputDev.OneInputOPData.InputState.OP_STATE_DOWN);
            } else {
                builder.setInputState(InputDev.OneInputOPData.InputState.OP_STATE_UP);
            }
            // The same coordinates fill both the cursor position and the mouse position.
            builder.getCursorPosBuilder().setX(x);
            builder.getCursorPosBuilder().setY(y);

            builder.getMousePosBuilder().setX(x);
            builder.getMousePosBuilder().setY(y);
            return builder.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A mouse move is op 516 with DEFAULT state. Float coordinates are truncated toward zero
     * before they are written to both positions.
     */
    public byte[] buildMouseMoveEvent(int userIndex, float x, float y) {
        try {
            if (builder == null) {
                builder = InputDev.OneInputOPData.newBuilder().clear();
            }
            builder.clear();
            builder.setOpDevice(2);
            builder.setXinputUserIndex(userIndex);
            builder.setInputOp(516);
            builder.setInputState(InputDev.OneInputOPData.InputState.OP_STATE_DEFAULT);

            builder.getCursorPosBuilder().setX((int) x);
            builder.getCursorPosBuilder().setY((int) y);

            builder.getMousePosBuilder().setX((int) x);
            builder.getMousePosBuilder().setY((int) y);
            return builder.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The value is passed through unchanged for every button code.
     */
    public byte[] buildXinputUserEvent(int userIndex, int buttonCode, int value) {
        try {
            if (builder == null) {
                builder = InputDev.OneInputOPData.newBuilder().clear();
            }
            builder.clear();
            builder.setOpDevice(3);
            builder.setXinputUserIndex(userIndex);
            // Code 1048576 selects op 1025 and 1048577 selects 1026. Every other code falls back
            // to 1024.
            if (buttonCode == 1048576) {
                builder.setInputOp(1025);
            } else if (buttonCode == 1048577) {
                builder.setInputOp(1026);
            } else {
                builder.setInputOp(1024);
            }
            builder.setValue(value);
            return builder.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 摇杆
     *@param stick 1:左摇杆，2：右摇杆
     *
     **/
    public byte[] buildStickEvent(int userIndex, int stick, int axisDir, int force) {
        // Stick 1 gives op 1027 for axisDir 1 and 1028 for axisDir 2; stick 2 gives 1029 and 1030.
        // Any other stick or axisDir leaves the op unset, but force is still written as the value.
        try {
            if (builder == null) {
                builder = InputDev.OneInputOPData.newBuilder().clear();
            }
            builder.clear();
            builder.setOpDevice(3);
            builder.setXinputUserIndex(userIndex);

            switch (stick) {
                case 1:
                    if (axisDir == 1) {
                        builder.setInputOp(1027);
                    } else if (axisDir == 2) {
                        builder.setInputOp(1028);
                    }
                    break;
                case 2:
                    if (axisDir == 1) {
                        builder.setInputOp(1029);
                    } else if (axisDir == 2) {
                        builder.setInputOp(1030);
                    }
                    break;
            }
            builder.setValue(force);

            return builder.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
