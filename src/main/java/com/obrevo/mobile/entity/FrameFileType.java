/*
 * Enumerates three frame file kinds, each pairing a display name with a numeric file type and a
 * color format.
 */
package com.obrevo.mobile.entity;

public enum FrameFileType {
    I420("I420", 1, 1),
    NV21("NV21", 2, 2),
    /**
     * JPEG is the only constant whose color format is -1.
     */
    JPEG("JPEG", 3, -1);

    private int colorFormat;
    private int fileType;
    private String name = "";

    FrameFileType(String type, int value, int colorFormat) {
        this.name = type;
        this.fileType = value;
        this.colorFormat = colorFormat;
    }


    public int getColorFormat() {
        return colorFormat;
    }

    public int getFileType() {
        return fileType;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value that every
     * caller of that constant sees.
     */
    public void setColorFormat(int colorFormat) {
        this.colorFormat = colorFormat;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
