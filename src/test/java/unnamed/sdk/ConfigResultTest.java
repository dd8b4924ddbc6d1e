/*
 * Checks that the FetchResult and ConfigResult builders return exactly what was set, with an unset
 * retry delay reading 0. Also checks that ErrorException exposes its code, message and cause.
 */
package unnamed.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import unnamed.ConfigResult;
import unnamed.ErrorException;
import unnamed.ErrorInfo;
import unnamed.FetchResult;

public class ConfigResultTest {
    @Test
    public void buildersBuildWhatWasSetAndErrorsCarryTheirInfo() {
        assertEquals(0L, FetchResult.newBuilder().build().getRetryDelay());

        FetchResult fetch = FetchResult.newBuilder().setStatus(FetchResult.FetchStatus.AUTH_ERROR).setMessage("later").setRetryDelay(30L).build();
        assertEquals(30L, fetch.getRetryDelay());
        assertEquals(FetchResult.FetchStatus.AUTH_ERROR, fetch.getStatus());
        assertEquals("later", fetch.getMessage());

        ConfigResult config = ConfigResult.newBuilder().setResponse(fetch).setMessage("message").setToken("token")
                .setStatus(ConfigResult.ConfigStatus.BAD_CONFIG).setDetail("detail").build();
        // assertSame rather than assertEquals: the config must hold the very FetchResult instance
        // it was given.
        assertSame(fetch, config.getResponse());
        assertEquals("message", config.getMessage());
        assertEquals("token", config.getToken());
        assertEquals(ConfigResult.ConfigStatus.BAD_CONFIG, config.getStatus());
        assertEquals("detail", config.getDetail());

        Exception cause = new Exception();
        ErrorException error = new ErrorException(7, "quota", cause);
        assertEquals("quota", error.getMessage());
        assertEquals(7, error.getError().code);
        assertSame(cause, error.getCause());
        // The cast selects the ErrorInfo constructor among the overloads; a null info must fail
        // with NullPointerException when the exception is built.
        assertThrows(NullPointerException.class, () -> new ErrorException((ErrorInfo) null));
    }
}
