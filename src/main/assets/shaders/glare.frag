precision mediump float;
uniform sampler2D u_Texture;
uniform float u_Alpha;
uniform float u_HasTransparency;
uniform vec4 u_ColorTint;
varying vec2 v_Texture;

void main() {
    // A tint's alpha tells how much of it applies; an unset tint (all 0) leaves the colour.
    vec4 colour = texture2D(u_Texture, v_Texture) * mix(vec4(1.0), u_ColorTint, u_ColorTint.a);
    // An image without transparency (jpg) is as opaque as it is bright.
    float opacity = mix(max(colour.r, max(colour.g, colour.b)), colour.a, u_HasTransparency);
    gl_FragColor = vec4(colour.rgb, opacity * u_Alpha);
}
