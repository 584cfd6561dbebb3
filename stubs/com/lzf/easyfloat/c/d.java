// Stand-in for EasyFloat: OnFloatCallbacks under its shortened name.
package com.lzf.easyfloat.c;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

public interface d extends OnFloatCallbacks {
}
