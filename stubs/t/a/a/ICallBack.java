// Stand-in for SearchLayout's search callback type; the search widget's listeners do the work through the implementing class.
package t.a.a;

public interface ICallBack {
}
