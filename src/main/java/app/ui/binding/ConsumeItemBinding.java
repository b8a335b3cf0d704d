/*
 * View binding for one item of the consume list. inflate builds the item_consume_db layout, and
 * bind looks up its four child views by id, failing fast if any is absent. The resulting object
 * holds the root and those views, so callers reach the children without repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennorio.xianjian.mi.R;

public final class ConsumeItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView gamePic;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView playTime;

    @NonNull
    public final TextView resumeContent;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private ConsumeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView gamePic, @NonNull TextView gameName, @NonNull TextView playTime,
            @NonNull TextView resumeContent) {
        this.rootView = rootView;
        this.gamePic = gamePic;
        this.gameName = gameName;
        this.playTime = playTime;
        this.resumeContent = resumeContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConsumeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConsumeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent's layout params still apply while the
        // view is added only afterwards. With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_consume_db, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConsumeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id. A break out of this labeled block therefore leaves id
        // on the first missing view for the error message.
        missingId: {
            id = R.id.iv_game_pic;
            ImageView gamePic = rootView.findViewById(R.id.iv_game_pic);
            if (gamePic == null) {
                break missingId;
            }

            id = R.id.tv_game_name;
            TextView gameName = rootView.findViewById(R.id.tv_game_name);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.tv_play_time;
            TextView playTime = rootView.findViewById(R.id.tv_play_time);
            if (playTime == null) {
                break missingId;
            }

            id = R.id.tv_resume_content;
            TextView resumeContent = rootView.findViewById(R.id.tv_resume_content);
            if (resumeContent == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a
            // ConstraintLayout.
            return new ConsumeItemBinding((ConstraintLayout) rootView, gamePic, gameName, playTime,
                    resumeContent);
        }
        // For example, if tv_play_time is absent, id still holds that id and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
