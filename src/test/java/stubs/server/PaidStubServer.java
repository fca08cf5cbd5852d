package stubs.server;

import java.io.IOException;

/** Test code: the server replacement whose billing pages a test may make take the payment. */
public class PaidStubServer extends StubServer {

    private volatile boolean paid;

    private PaidStubServer(int port) throws IOException {
        super(port);
    }

    /** Starts a server with fresh data on port (0: any free port), unpaid until setPaid(true). */
    public static PaidStubServer start(int port) throws IOException {
        return new PaidStubServer(port);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    protected boolean paid() {
        return paid;
    }
}
