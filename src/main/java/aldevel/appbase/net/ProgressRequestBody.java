/*
 * Wraps a RequestBody so its bytes pass through a counting sink while OkHttp writes them, and
 * reports the running total and the body's length to a listener after each chunk. Content type and
 * length come from the wrapped body unchanged.
 */
package aldevel.appbase.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    //实际的待包装请求体
    protected RequestBody body;
    //进度回调接口
    protected ProgressListener listener;
    //包装完成的BufferedSink
    protected CountingSink countingSink;

    /**
     * 构造函数，赋入参数
     *
     * @param body     待包装的请求体
     * @param listener 回调接口
     */
    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    /**
     * 重写调用实际的请求体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    //重写调用实际的请求体的contentLength
    @Override
    public long contentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 tells OkHttp, and the progress listener, that the length is unknown.
        return -1;
    }

    //重写进行写入
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //包装完成的BufferedSink，扩展BufferedSink的功能
        countingSink = new CountingSink(sink);
        //使用okio的Okio.buffer(sink)封装CountingSink
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        //调用实际的请求体的writeTo
        body.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入到系统的输出流
        bufferedSink.flush();
    }

    //实现ForwardingSink，可在socket输出流写入的时候，记录字节数量然后回调接口
    protected final class CountingSink extends ForwardingSink {
        //已写入的字节数
        private long bytesWritten = 0L;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        //进行写入
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            // Progress is reported only after the delegate accepts the chunk, and contentLength()
            // is queried again for each chunk; since writeTo makes a new CountingSink, a repeated
            // write starts counting from zero.
            super.write(source, byteCount);
            //写入字节数
            bytesWritten += byteCount;
            //进行回调在回调中更新进度
            listener.onRequestProgress(bytesWritten, contentLength());
        }
    }

    //回调接口，用以传递写入进度和长度
    public interface ProgressListener {
        /**
         * Called on the thread writing the request body, once per chunk, with curBytes counted
         * from the start of the current write.
         */
        void onRequestProgress(long curBytes, long totalBytes);
    }
}
