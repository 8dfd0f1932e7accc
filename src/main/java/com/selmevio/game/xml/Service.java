/*
 * Plain mutable record of one service, filled by XMLLoader.loadService.
 */
package com.selmevio.game.xml;

public class Service {
	public int id;
	public String name;
	public String care;
	public String imageName;
}
