/*
 * Holds an error title and tips text, built from a server response payload or a JSON object, and
 * passed between components as a Parcelable. writeToParcel and the private Parcel constructor must
 * keep the same title-then-tips order, or the two fields swap.
 */
package com.xiaomi.accountsdk.account;

import android.os.Parcel;
import android.os.Parcelable;

import app.account.sdk.network.ServerResponses;

import org.json.JSONObject;

public class ServerError implements Parcelable {
    private String tips;
    private String title;

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<ServerError> CREATOR = new Creator<ServerError>() {
        public ServerError createFromParcel(Parcel source) {
            return new ServerError(source);
        }

        public ServerError[] newArray(int size) {
            return new ServerError[size];
        }
    };

    /**
     * Only String values are taken, so a null payload or a missing or non-string entry leaves that
     * field null.
     */
    public ServerError(ServerResponses.Payload payload) {
        if (payload != null) {
            Object title = payload.get("title");
            Object tips = payload.get("tips");
            if (title instanceof String) {
                this.title = (String) title;
            }

            if (tips instanceof String) {
                this.tips = (String) tips;
            }
        }
    }

    /**
     * optString gives an empty string for a missing key, so unlike the payload constructor the
     * fields end up empty rather than null; a null json leaves both null.
     */
    public ServerError(JSONObject json) {
        if (json != null) {
            tips = json.optString("tips");
            title = json.optString("title");
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(tips);
    }

    private ServerError(Parcel source) {
        title = source.readString();
        tips = source.readString();
    }

    public int describeContents() {
        return 0;
    }
}
