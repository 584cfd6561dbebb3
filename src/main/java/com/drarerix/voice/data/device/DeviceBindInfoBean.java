/*
 * One public int, finish, which defaults to -1, a value that is neither of the documented values 1
 * and 2.
 */
package com.drarerix.voice.data.device;

public class DeviceBindInfoBean {

    /**
     * 1 引导设备-绑定
     * 2 设备列表-列表
     */
    public int finish = -1;
}
