/*
 * Task that runs its request's fetch and then drops the reference to the request.
 */
package unnamed;

public final class ResourceHolder extends Task {

    public GetRequest request = null;

    public ResourceHolder(final GetRequest request) { 
    	this.request = request;
    }

    public final void execute() throws Exception {
    	request.fetch();
        request = null;
    }
}
