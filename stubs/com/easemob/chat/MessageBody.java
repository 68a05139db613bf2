/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

/** The content of a message. Subclasses are rebuilt from a parcel by their class name. */
public abstract class MessageBody implements Parcelable {
    abstract String[] fields();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getClass().getName());
        out.writeStringArray(fields());
    }

    public static final Creator<MessageBody> CREATOR = new Creator<MessageBody>() {
        @Override
        public MessageBody createFromParcel(Parcel in) {
            String kind = in.readString();
            String[] f = in.createStringArray();
            if (CmdMessageBody.class.getName().equals(kind)) {
                return new CmdMessageBody(f[0]);
            }
            if (LocationMessageBody.class.getName().equals(kind)) {
                return new LocationMessageBody(f[0], Double.parseDouble(f[1]), Double.parseDouble(f[2]));
            }
            if (VoiceMessageBody.class.getName().equals(kind)) {
                return new VoiceMessageBody(f[0], f[1], f[2]);
            }
            return new FileMessageBody(f[0], f[1], f[2]);
        }

        @Override
        public MessageBody[] newArray(int size) {
            return new MessageBody[size];
        }
    };
}
