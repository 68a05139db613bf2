/*
 * Carries one withdrawal across Android Parcel boundaries. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: id, userId, amount as a double,
 * createTime as a tagged value, cardNo, bankName, accountType. Any change on one side needs the
 * same change on the other.
 */
package com.peltemex.xishiguanjia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

public class UserAccountWithdrawBean implements Parcelable {

    public static final Creator<UserAccountWithdrawBean> CREATOR = new Creator<UserAccountWithdrawBean>() {

        @Override
        public UserAccountWithdrawBean createFromParcel(Parcel source) {
            UserAccountWithdrawBean bean = new UserAccountWithdrawBean();
            bean.id = source.readLong();
            bean.userId = source.readLong();
            // The amount comes back through a double, so a value with more digits than a double
            // holds does not round-trip exactly. A null amount arrives as 0.0.
            bean.amount = BigDecimal.valueOf(source.readDouble());
            bean.createTime = (Date) source.readValue(Date.class.getClassLoader());
            bean.cardNo = source.readString();
            bean.bankName = source.readString();
            bean.accountType = source.readInt();

            return bean;
        }

        @Override
        public UserAccountWithdrawBean[] newArray(int size) {
            return new UserAccountWithdrawBean[size];
        }
    };
    public Long id;

    public Long userId;

    public BigDecimal amount;// 提现金额

    public Date createTime;

    public String cardNo;

    public String bankName;

    public Integer accountType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, userId and accountType are unboxed here, so each must be non-null before writing, or
        // a NullPointerException is thrown.
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeDouble(amount == null ? BigDecimal.ZERO.doubleValue() : amount.doubleValue());
        // writeValue tags the value's type, so a null createTime comes back as null.
        dest.writeValue(createTime);
        dest.writeString(cardNo);
        dest.writeString(bankName);
        dest.writeInt(accountType);
    }
}
