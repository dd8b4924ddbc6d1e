/*
 * Stand-in for the SDK's config result factory (missing from the first commit): ConfigResultImpl is
 * the builder that ConfigResult.newBuilder hands out; build() makes a ConfigResult of what was set.
 */
package unnamed;

public final class ConfigFactory {
    public static final class ConfigResultImpl extends ConfigResult.ConfigResultBuilder {
        public FetchResult response;
        public String message;
        public String token;
        public ConfigResult.ConfigStatus status;
        public String detail;

        @Override
        public ConfigResult.ConfigResultBuilder setResponse(FetchResult response) {
            this.response = response;
            return this;
        }

        @Override
        public ConfigResult.ConfigResultBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @Override
        public ConfigResult.ConfigResultBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        @Override
        public ConfigResult.ConfigResultBuilder setStatus(ConfigResult.ConfigStatus status) {
            this.status = status;
            return this;
        }

        @Override
        public ConfigResult.ConfigResultBuilder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        @Override
        public ConfigResult build() {
            return new Result(response, message, token, status, detail);
        }
    }

    static final class Result extends ConfigResult {
        final FetchResult response;
        final String message;
        final String token;
        final ConfigStatus status;
        final String detail;

        Result(FetchResult response, String message, String token, ConfigStatus status, String detail) {
            this.response = response;
            this.message = message;
            this.token = token;
            this.status = status;
            this.detail = detail;
        }

        @Override
        public FetchResult getResponse() {
            return response;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String getToken() {
            return token;
        }

        @Override
        public ConfigStatus getStatus() {
            return status;
        }

        @Override
        public String getDetail() {
            return detail;
        }
    }
}
