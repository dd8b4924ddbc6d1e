precision mediump float;
uniform sampler2D u_Texture;
uniform float u_Alpha;
varying vec2 v_Texture;

void main() {
    gl_FragColor = vec4(texture2D(u_Texture, v_Texture).rgb, u_Alpha);
}
