/*
 * Callback that receives a single ResponseData<T> result through onResponse.
 */
package aldevel.appbase.net;

public interface DataResponseListener<T> {

    void onResponse(ResponseData<T> result);
}
