uniform mat4 u_ProjectionView;
uniform vec3 u_Position;
uniform float u_RotationAngle;
uniform float u_Scale;
attribute vec3 a_Position;
attribute vec2 a_Texture;
varying vec2 v_Texture;

void main() {
    float s = sin(u_RotationAngle);
    float c = cos(u_RotationAngle);
    vec2 corner = mat2(c, s, -s, c) * a_Position.xy * u_Scale;
    v_Texture = a_Texture;
    gl_Position = u_ProjectionView * vec4(corner + u_Position.xy, u_Position.z, 1.0);
}
