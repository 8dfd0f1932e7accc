#version 330 core

// The unit quad moved to position and scaled by size, in pixels.
layout(location = 0) in vec2 vertex;

uniform mat4 M;
uniform mat4 V;
uniform mat4 P;
uniform vec2 position;
uniform vec2 size;
uniform float z;

void main()
{
	gl_Position = P * V * M * vec4(position + vertex * size, z, 1.0);
}
