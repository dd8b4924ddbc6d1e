/*
 * Exception for configuration failures whose only error code is BAD_CONFIG.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ConfigException extends ConfigBase {
    public enum ErrorCode {
        BAD_CONFIG
    }

    public ConfigException(@NonNull ErrorCode errorCode) {
    }
}
