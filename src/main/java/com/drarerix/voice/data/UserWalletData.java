/*
 * Holds two long wallet amounts, diamond and balance, both 0 when unset.
 */
package com.drarerix.voice.data;

public class UserWalletData {
    public long diamond;
    public long balance;

}
