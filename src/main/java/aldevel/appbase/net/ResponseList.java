/*
 * Response wrapper whose payload is a List of T, with the same defaults as ResponseData: code -1
 * and an empty message, so a fresh instance fails success(). parseList reads JSON text into an
 * instance and falls back to a fresh instance with a data-error message on empty input, a null
 * parse result or any exception. Those fallbacks keep code -1, so check() is false for them.
 */
package aldevel.appbase.net;

import android.text.TextUtils;

import java.util.List;

import aldevel.appbase.util.GenericJson;

public class ResponseList<T> implements IResponseData {
    public String msg = "";
    public int code = -1;
    public List<T> data=null;

    @Override
    public void setErrorCode(int code){
        this.code=code;
    }

    @Override
    public int getErrorCode() {
        return code;
    }
    @Override
    public void setMsg(String code){
        this.msg=code;
    }
    @Override
    public boolean hasData() {
        // Null and empty lists both count as no data, so code 0 with [] fails check().
        return  data!=null&&data.size()>0;

    }


    static ResponseList parseList(String in, Class clazz) {
        ResponseList  out;
        // Empty or null text skips parsing entirely.
        if (TextUtils.isEmpty(in)) {
            out=new ResponseList();
            out.setMsg("数据异常");
            return out;
        }

        try {
            out = (ResponseList) GenericJson.fromJsonGeneric(in, ResponseList.class, clazz);
            if(out == null){
                out=new ResponseList();
                out.setMsg("数据异常");
                return out;
            }
        } catch (Exception e) {
            // The exception is dropped; the fallback differs from an empty-input result only in
            // how it was reached.
            out=new ResponseList();
            out.setMsg("数据异常");
            return out;
        }
        return out;
    }

}
