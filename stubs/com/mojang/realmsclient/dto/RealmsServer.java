// Stand-in for Realms' server entry: its id and name.
package com.mojang.realmsclient.dto;

public class RealmsServer {
    public long id;
    public String name;
}
