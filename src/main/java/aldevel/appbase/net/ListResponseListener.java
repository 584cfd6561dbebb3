/*
 * Callback that receives a single ResponseList<T> result through onResponse.
 */
package aldevel.appbase.net;

public interface ListResponseListener<T> {


    void onResponse(ResponseList<T> result);
}
