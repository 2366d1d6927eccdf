// Stand-in for the JSR 211 (Content Handler API) interface of the same name, which no registry
// serves: only the members that the app calls. The host that runs the handler implements it.
package javax.microedition.content;

public interface ContentHandlerServer {
	Invocation getRequest(boolean wait);

	boolean finish(Invocation invocation, int status);
}
