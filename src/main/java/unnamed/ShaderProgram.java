/*
 * Compiles and links GLSL programs and sets their uniforms. Registry.compileAll reads each vertex
 * and fragment pair from the app's assets and builds it through create, which compiles both with
 * compile and links them. Each program keeps its joined source, so declares can check a variable's
 * declaration before GL is asked for its location. Every call goes through GLES20 and so needs a
 * current GL context on the calling thread, and a Uniform sets its value on whichever program use
 * last made current.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * A linked GLSL program. Its locations are looked up by GLSL type and name: a name that its source
 * does not declare with that type gives -1.
 */
public class ShaderProgram {

    /**
     * The programs built from the assets under shaders/: NAME.vert and NAME.frag make NAME.
     */
    public static class Registry {
        /**
         * Keyed by the file name without its extension. compileAll refills it and find reads it,
         * both under the registry's lock.
         */
        public final Map<String, ShaderProgram> programs = new HashMap<>();

        /**
         * Builds every program again; the GL context they were built in may be gone.
         */
        public synchronized void compileAll(Context context) {
            // Programs of an earlier context are dropped first, so find gives null for a name
            // whose shaders no longer build.
            programs.clear();
            try {
                for (String file : context.getAssets().list("shaders")) {
                    if (file.endsWith(".vert")) {
                        // For example, shaders/sky.vert gives the name sky and the pair sky.vert
                        // and sky.frag. Files with other endings are reached only through their
                        // vertex file.
                        String name = file.substring(0, file.length() - ".vert".length());
                        ShaderProgram program = create(name, read(context, "shaders/" + file), read(context, "shaders/" + name + ".frag"));
                        if (program != null) {
                            programs.put(name, program);
                        }
                    }
                }
            } catch (IOException e) {
                // A missing fragment file, or any other read failure, ends the whole loop here;
                // the programs built before it stay in the map.
                logger.log("cannot read the shaders: " + e, true);
            }
        }

        public synchronized ShaderProgram find(String name) {
            return programs.get(name);
        }
    }

    /**
     * Sets one uniform of the program in use.
     */
    public static class Uniform {
        /**
         * -1 is accepted, and GL ignores a uniform call at location -1. So a variable the source
         * does not declare makes every setter do nothing.
         */
        public final int location;

        public Uniform(int location) {
            this.location = location;
        }

        public void setMatrix(Matrix4 matrix) {
            // Sets one matrix, not transposed, read from the start of the column-major array that
            // Matrix4f keeps.
            GLES20.glUniformMatrix4fv(location, 1, false, matrix.matrix.getArray(), 0);
        }

        public void setFloat(float value) {
            GLES20.glUniform1f(location, value);
        }

        public void setVec3(float x, float y, float z) {
            GLES20.glUniform3f(location, x, y, z);
        }

        public void setVec4(float x, float y, float z, float w) {
            GLES20.glUniform4f(location, x, y, z, w);
        }
    }

    public static final Logger logger = new Logger("ShaderProgram");
    public static int textureUnit = 0;

    public final String name;
    public final int id;
    public final String source;

    public ShaderProgram(String name, int id, String source) {
        this.name = name;
        this.id = id;
        this.source = source;
    }

    public static String read(Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next returns the whole
            // file as one token.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * Compiles and links; null, with the GL's log, when either step fails.
     */
    public static ShaderProgram create(String name, String vertexSource, String fragmentSource) {
        int vertexShader = compile(name, GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compile(name, GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertexShader == 0 || fragmentShader == 0) {
            return null;
        }
        int id = GLES20.glCreateProgram();
        GLES20.glAttachShader(id, vertexShader);
        GLES20.glAttachShader(id, fragmentShader);
        GLES20.glLinkProgram(id);
        int[] status = new int[1];
        GLES20.glGetProgramiv(id, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            // The program object is deleted when linking fails, so a null result leaves no program
            // behind.
            logger.log(name + " does not link: " + GLES20.glGetProgramInfoLog(id), true);
            GLES20.glDeleteProgram(id);
            return null;
        }
        // Vertex and fragment source are joined, so declares searches both shaders at once.
        return new ShaderProgram(name, id, vertexSource + fragmentSource);
    }

    public static int compile(String name, int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 means the compile failed. create treats the 0 returned here as that
        // failure.
        if (status[0] == 0) {
            logger.log(name + " does not compile: " + GLES20.glGetShaderInfoLog(shader), true);
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public void use() {
        GLES20.glUseProgram(id);
    }

    public Uniform uniform(int location) {
        return new Uniform(location);
    }

    public int getAttributeLocation(String type, String name) {
        // The source check runs first, so an undeclared name logs an error and gives -1 without
        // asking GL.
        return declares("attribute", type, name) ? GLES20.glGetAttribLocation(id, name) : -1;
    }

    public int getUniformLocation(String type, String name) {
        return declares("uniform", type, name) ? GLES20.glGetUniformLocation(id, name) : -1;
    }

    public boolean declares(String kind, String type, String variable) {
        // The three parts go into the pattern as regex text, in that order, with any whitespace
        // between them and before the semicolon. For example, kind uniform, type mat4 and variable
        // uMatrix match "uniform  mat4 uMatrix ;".
        if (Pattern.compile("\\b" + kind + "\\s+" + type + "\\s+" + variable + "\\s*;").matcher(source).find()) {
            return true;
        }
        logger.log(name + " declares no " + kind + " " + type + " " + variable, true);
        return false;
    }
}
