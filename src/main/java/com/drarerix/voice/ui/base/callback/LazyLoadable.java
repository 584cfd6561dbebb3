package com.drarerix.voice.ui.base.callback;

/**
 * A page in a host's tabs or pager that the host tells when it is selected, and, for step pages,
 * asks whether the next step may go on.
 */
public interface LazyLoadable {

    /** The host selected this page. */
    default void onSelected() {
    }

    /** The page was left. */
    default void onHide() {
    }

    /** The host asks the page to drop the data it holds. */
    default void releaseData() {
    }

    /** Whether the host's next step may go on from this page. */
    default boolean isNextEnabled() {
        return true;
    }
}
