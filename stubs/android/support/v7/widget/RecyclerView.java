/*
 * Plain stand-in for the support library's RecyclerView, which no registry here serves:
 * VideoConvert only declares fields of these types.
 */
package android.support.v7.widget;

/**
 * Unlike the library's RecyclerView, this extends no ViewGroup.
 */
public class RecyclerView {

	public abstract static class Adapter {
	}

	public abstract static class LayoutManager {
	}
}
