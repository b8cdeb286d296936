package cc.quicklogin.sdk.entity;

/** The prefetch calls built for the operators, one each. */
public class PrefetchRequests {
    private OperatorRequest cmRequest;
    private OperatorRequest cuRequest;
    private OperatorRequest ctRequest;

    public OperatorRequest getCmRequest() {
        return cmRequest;
    }

    public void setCmRequest(OperatorRequest cmRequest) {
        this.cmRequest = cmRequest;
    }

    public OperatorRequest getCuRequest() {
        return cuRequest;
    }

    public void setCuRequest(OperatorRequest cuRequest) {
        this.cuRequest = cuRequest;
    }

    public OperatorRequest getCtRequest() {
        return ctRequest;
    }

    public void setCtRequest(OperatorRequest ctRequest) {
        this.ctRequest = ctRequest;
    }
}
