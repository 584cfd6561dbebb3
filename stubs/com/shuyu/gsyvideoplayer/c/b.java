// Stand-in for GSYVideoPlayer (video renderer not rebuilt here): a plain view that takes its URL and reports its states.
package com.shuyu.gsyvideoplayer.c;

/** The state callbacks with empty bodies, to override the ones wanted. */
public class b implements g {
    @Override
    public void b(String url, Object... objects) {
    }

    @Override
    public void l(String url, Object... objects) {
    }

    @Override
    public void m(String url, Object... objects) {
    }
}
