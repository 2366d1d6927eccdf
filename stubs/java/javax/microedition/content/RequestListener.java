// Stand-in for the JSR 211 (Content Handler API) interface of the same name, which no registry
// serves: only the member that the app implements.
package javax.microedition.content;

public interface RequestListener {
	void invocationRequestNotify(ContentHandlerServer handler);
}
