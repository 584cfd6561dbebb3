// Stands in for ButterKnife's DebouncingOnClickListener under the name DebouncedOnClickListener (same doClick hook, shared debounce).
package butterknife.internal;

public abstract class DebouncedOnClickListener extends DebouncingOnClickListener {
}
