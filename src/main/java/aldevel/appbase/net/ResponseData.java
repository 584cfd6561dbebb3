/*
 * Response wrapper with one payload of type T. Its defaults are code -1 and an empty message, so a
 * fresh instance fails success(). parse builds an instance from JSON text and returns a fresh
 * instance with a data-error message instead when the input is empty, the parser returns null, or
 * any exception is thrown. In those fallback cases the code stays -1, which equals
 * ERROR_CODE_DATA.
 */
package aldevel.appbase.net;

import android.text.TextUtils;

import aldevel.appbase.util.EmptyUtils;
import aldevel.appbase.util.GenericJson;

public class ResponseData<T> implements IResponseData {
    public String msg = "";
    public int code = -1;
    public T data=null;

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
        return  EmptyUtils.isNotEmpty(data);
    }



    static ResponseData parse(String in,Class clazz) {
        ResponseData  out;
        // Catches both null and "", so the parser is never handed empty input.
        if (TextUtils.isEmpty(in)) {
            out=new ResponseData();
            out.setMsg("数据异常");
            return out;
        }
        try {
            out = (ResponseData) GenericJson.fromJsonGeneric(in, ResponseData.class, clazz);
            if(out == null){
                out=new ResponseData();
                out.setMsg("数据异常");
                return out;
            }
        } catch (Exception e) {
            // Every parse failure is swallowed here; callers only see code -1 and the message, not
            // the cause.
            out=new ResponseData();
            out.setMsg("数据异常");
            return out;
        }
        return out;
    }

}
