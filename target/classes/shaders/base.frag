#version 330 core

// The texture multiplied by the filter; fully transparent texels are left out, so that they hide
// nothing below them.
in vec2 texCoord;

uniform sampler2D tex;
uniform vec3 color_filter;

out vec4 fragColor;

void main()
{
	vec4 texel = texture(tex, texCoord);
	if (texel.a == 0.0)
		discard;
	fragColor = vec4(texel.rgb * color_filter, texel.a);
}
