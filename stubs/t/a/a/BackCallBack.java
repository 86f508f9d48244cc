// Stand-in for SearchLayout's back-button callback type; the search widget's listeners do the work through the implementing class.
package t.a.a;

public interface BackCallBack {
}
