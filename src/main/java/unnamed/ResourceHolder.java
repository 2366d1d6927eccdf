package unnamed;

public final class ResourceHolder extends Task {

    public GetRequest resource = null;

    public ResourceHolder(final GetRequest request) { 
    	resource = request;
    }

    /**
     * The request is released after fetching, so the task holds no reference once it is done.
     */
    public final void execute() throws Exception {
    	resource.fetch();
        resource = null;
    }
}
