#version 330 core

// A flat colour lightened by the filter.
uniform vec4 color;
uniform vec3 color_filter;

out vec4 fragColor;

void main()
{
	fragColor = vec4(color.rgb + color_filter, color.a);
}
