/*
 * Holds the outcome of a fetch: a status, a message and a retry delay. Instances are built through
 * an abstract builder whose concrete class comes from FetchFactory.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FetchResult {
    @NonNull
    public static FetchResult.FetchResultBuilder newBuilder() {
        FetchFactory.FetchResultImpl builder = new FetchFactory.FetchResultImpl();
        // The retry delay is preset to 0, so a builder that never calls setRetryDelay still makes
        // getRetryDelay return 0.
        builder.setRetryDelay(0L);
        return builder;
    }

    @Nullable
    public abstract FetchResult.FetchStatus getStatus();

    @Nullable
    public abstract String getMessage();

    @NonNull
    public abstract long getRetryDelay();

    public abstract static class FetchResultBuilder {
        @NonNull
        public abstract FetchResult.FetchResultBuilder setStatus(@NonNull FetchResult.FetchStatus status);

        @NonNull
        public abstract FetchResult.FetchResultBuilder setMessage(@NonNull String message);

        @NonNull
        public abstract FetchResult.FetchResultBuilder setRetryDelay(long retryDelay);

        @NonNull
        public abstract FetchResult build();
    }

    /**
     * Adds AUTH_ERROR to the two states that ConfigStatus also has.
     */
    public static enum FetchStatus {
        OK,
        BAD_CONFIG,
        AUTH_ERROR;

        private FetchStatus() {
        }
    }
}
