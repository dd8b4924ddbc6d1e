attribute vec3 a_Position;
attribute vec2 a_Texture;
varying vec2 v_Texture;

void main() {
    v_Texture = a_Texture;
    gl_Position = vec4(a_Position.xy, 0.0, 1.0);
}
