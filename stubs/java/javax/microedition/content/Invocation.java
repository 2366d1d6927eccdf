// Stand-in for the JSR 211 (Content Handler API) class of the same name, which no registry
// serves: a request handed to a content handler; the app reads nothing of it.
package javax.microedition.content;

public class Invocation {
}
