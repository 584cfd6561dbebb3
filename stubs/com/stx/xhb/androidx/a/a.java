// Stand-in for XBanner (com.stx.xhb.androidx): SimpleBannerInfo under its shortened name.
package com.stx.xhb.androidx.a;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public interface a extends BaseBannerInfo {
}
