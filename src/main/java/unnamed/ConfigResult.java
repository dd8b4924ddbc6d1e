/*
 * Holds the outcome of a configuration step: an optional FetchResult, a message, a token, a detail
 * string and a ConfigStatus. Any of these getters may return null. Instances come only from the
 * builder, whose concrete class is supplied by ConfigFactory.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ConfigResult {
    /**
     * Each call returns a new ConfigFactory.ConfigResultImpl. Unlike FetchResult.newBuilder, this
     * code presets no field.
     */
    @NonNull
    public static ConfigResult.ConfigResultBuilder newBuilder() {
        return new ConfigFactory.ConfigResultImpl();
    }

    @Nullable
    public abstract FetchResult getResponse();

    @Nullable
    public abstract String getMessage();

    @Nullable
    public abstract String getToken();

    @Nullable
    public abstract ConfigStatus getStatus();

    @Nullable
    public abstract String getDetail();

    /**
     * Every setter returns the builder, so calls can be chained up to build.
     */
    public abstract static class ConfigResultBuilder {
        @NonNull
        public abstract ConfigResult.ConfigResultBuilder setResponse(@NonNull FetchResult response);

        @NonNull
        public abstract ConfigResult.ConfigResultBuilder setMessage(@NonNull String message);

        @NonNull
        public abstract ConfigResult.ConfigResultBuilder setToken(@NonNull String token);

        @NonNull
        public abstract ConfigResult.ConfigResultBuilder setStatus(@NonNull ConfigStatus status);

        @NonNull
        public abstract ConfigResult.ConfigResultBuilder setDetail(@NonNull String detail);

        @NonNull
        public abstract ConfigResult build();
    }

    /**
     * Only two states exist here; FetchStatus adds AUTH_ERROR on top of these.
     */
    public static enum ConfigStatus {
        OK,
        BAD_CONFIG;

        private ConfigStatus() {
        }
    }
}
