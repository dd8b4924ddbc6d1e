uniform mat4 u_ProjectionView;
attribute vec3 a_Position;
attribute vec2 a_Texture;
varying vec2 v_Texture;

void main() {
    v_Texture = a_Texture;
    gl_Position = u_ProjectionView * vec4(a_Position, 1.0);
}
