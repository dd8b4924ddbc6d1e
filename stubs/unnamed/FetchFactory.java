/*
 * Stand-in for the SDK's fetch result factory (missing from the first commit): FetchResultImpl is
 * the builder that FetchResult.newBuilder hands out; build() makes a FetchResult of what was set.
 */
package unnamed;

public final class FetchFactory {
    public static final class FetchResultImpl extends FetchResult.FetchResultBuilder {
        public FetchResult.FetchStatus status;
        public String message;
        public long retryDelay;

        @Override
        public FetchResult.FetchResultBuilder setStatus(FetchResult.FetchStatus status) {
            this.status = status;
            return this;
        }

        @Override
        public FetchResult.FetchResultBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public FetchResult.FetchResultBuilder setRetryDelay(long retryDelay) {
            this.retryDelay = retryDelay;
            return this;
        }

        @Override
        public FetchResult build() {
            return new Result(status, message, retryDelay);
        }
    }

    static final class Result extends FetchResult {
        final FetchStatus status;
        final String message;
        final long retryDelay;

        Result(FetchStatus status, String message, long retryDelay) {
            this.status = status;
            this.message = message;
            this.retryDelay = retryDelay;
        }

        @Override
        public FetchStatus getStatus() {
            return status;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public long getRetryDelay() {
            return retryDelay;
        }
    }
}
