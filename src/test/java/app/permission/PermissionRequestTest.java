/*
 * Exercises PermissionHelper through MoPermissionActivity. Each request that has to ask starts
 * that activity; the test builds the activity from the started intent and feeds
 * onRequestPermissionsResult by hand. Whatever reaches the PermissionListener or a
 * PermissionResultCallback is recorded in one events list. The tests cover a mixed answer, two
 * requests in flight at once, an activity closed before any answer, and permissions already held,
 * where no activity starts.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.welbenia.common.mopermission.MoPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by both listener kinds; each entry is a name followed by the permission list, so
     * contents and order are asserted as strings.
     */
    private final List<String> events = new ArrayList<>();

    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onGranted(List<String> permissions) {
            events.add("granted " + permissions);
        }

        @Override
        public void onDenied(List<String> permissions) {
            events.add("denied " + permissions);
        }
    };

    /**
     * Tags each result with a name, so overlapping requests can be told apart in the events list.
     */
    private PermissionResultCallback callback(String name) {
        return permissions -> events.add(name + " " + permissions);
    }

    /** Starts the activity the helper asked for, as the system would. */
    private ActivityController<MoPermissionActivity> startedRequest() {
        // Takes the next started intent off the application's queue, so each request's intent is
        // consumed once, in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MoPermissionActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the activity up to resumed with that intent, and the requested-permissions
        // check that follows shows the system request has been made by then.
        return Robolectric.buildActivity(MoPermissionActivity.class, intent).setup();
    }

    @Test
    public void theSystemAnswerReachesTheListener() {
        PermissionHelper.requestPermissions(app, "Camera", listener, CAMERA, AUDIO);
        MoPermissionActivity activity = startedRequest().get();
        // Both permissions are asked for, in the order they were passed.
        assertEquals(Arrays.asList(CAMERA, AUDIO),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // A mixed answer, CAMERA granted and AUDIO denied, yields one onDenied call and no
        // onGranted, with a list holding CAMERA.
        activity.onRequestPermissionsResult(1, new String[]{CAMERA, AUDIO}, new int[]{GRANTED, DENIED});
        assertEquals(Collections.singletonList("denied [" + CAMERA + "]"), events);
        // The activity finishes itself after delivering the answer.
        assertTrue(activity.isFinishing());

        events.clear();
        // A second request goes through a new activity; with every permission granted, onGranted
        // fires with both in request order.
        PermissionHelper.requestPermissions(app, "Camera", listener, CAMERA, AUDIO);
        startedRequest().get().onRequestPermissionsResult(1, new String[]{CAMERA, AUDIO}, new int[]{GRANTED, GRANTED});
        assertEquals(Collections.singletonList("granted [" + CAMERA + ", " + AUDIO + "]"), events);
    }

    @Test
    public void overlappingRequestsEachGetTheirOwnResult() {
        PermissionHelper.requestPermissionsWithCallback(app, callback("first"), CAMERA);
        ActivityController<MoPermissionActivity> first = startedRequest();
        // The second request starts before the first is answered, so two activities are live at
        // once, each tied to its own callback.
        PermissionHelper.requestPermissionsWithCallback(app, callback("second"), CAMERA, AUDIO);
        ActivityController<MoPermissionActivity> second = startedRequest();

        // Answered in reverse order of asking; each result still reaches its own request's
        // callback, in the order answered.
        second.get().onRequestPermissionsResult(1, new String[]{CAMERA, AUDIO}, new int[]{GRANTED, GRANTED});
        // A denial leaves the first request with an empty granted list.
        first.get().onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{DENIED});
        // a late duplicate answer for a key already answered is dropped
        first.get().onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{GRANTED});

        // Only two events: the duplicate answer added nothing.
        assertEquals(Arrays.asList("second [" + CAMERA + ", " + AUDIO + "]", "first []"), events);
    }

    @Test
    public void closedBeforeTheAnswerStillReportsWhatIsHeld() {
        // AUDIO is held before asking; CAMERA is not.
        shadowOf(app).grantPermissions(AUDIO);
        PermissionHelper.requestPermissionsWithCallback(app, callback("result"), CAMERA, AUDIO);
        ActivityController<MoPermissionActivity> request = startedRequest();
        // Finished and destroyed with no onRequestPermissionsResult call, as when the screen
        // closes before the system answers.
        request.get().finish();
        request.pause().stop().destroy();

        // The callback still fires once, with the permissions actually held, here only AUDIO.
        assertEquals(Collections.singletonList("result [" + AUDIO + "]"), events);
    }

    @Test
    public void alreadyGrantedAnswersAtOnceWithoutAsking() {
        // With CAMERA already granted, both request forms answer synchronously, in call order.
        shadowOf(app).grantPermissions(CAMERA);
        PermissionHelper.requestPermissions(app, "Camera", listener, CAMERA);
        PermissionHelper.requestPermissionsWithCallback(app, callback("result"), CAMERA);

        assertEquals(Arrays.asList("granted [" + CAMERA + "]", "result [" + CAMERA + "]"), events);
        // No intent was queued, so no permission activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
