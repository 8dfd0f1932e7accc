#version 330 core

// A mesh in pixels (a unit quad, or a text's glyphs) moved to position and scaled by size.
layout(location = 0) in vec2 vertex;
layout(location = 1) in vec2 uv;

uniform mat4 M;
uniform mat4 V;
uniform mat4 P;
uniform vec2 position;
uniform vec2 size;
uniform float z;

out vec2 texCoord;

void main()
{
	gl_Position = P * V * M * vec4(position + vertex * size, z, 1.0);
	texCoord = uv;
}
