/*
 * Stand-in: the support library's renderscript package is not served by any registry. This class
 * hands all its work on to the framework's android.renderscript.Matrix3f, which has the same
 * members.
 */
package androidx.renderscript;

public class Matrix3f extends android.renderscript.Matrix3f {
}
