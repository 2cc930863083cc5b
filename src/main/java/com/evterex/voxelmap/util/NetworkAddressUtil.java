/*
 * Records the IPv4 address and netmask of the up, non-loopback interfaces in two parallel lists,
 * then tests other addresses against them. collectLocalAddresses must run before isLanAddress, and
 * each call replaces both lists. isLanAddress returns true when the given address agrees with some
 * recorded address on every bit its mask keeps, and false on no match or on any exception.
 */
package com.evterex.voxelmap.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Checks whether an address lies on one of the networks of the local machine's interfaces.
 */
public final class NetworkAddressUtil
{
    /**
     * Parallel lists: entry i of each comes from the same interface address, since both adds
     * happen together.
     */
    private static ArrayList<InetAddress> localAddresses;
    private static ArrayList<InetAddress> localMasks;

    public static void collectLocalAddresses() throws SocketException
    {
        localAddresses = new ArrayList<InetAddress>();
        localMasks = new ArrayList<InetAddress>();
        for (Enumeration<NetworkInterface> interfaceEnum = NetworkInterface.getNetworkInterfaces(); interfaceEnum.hasMoreElements(); )
        {
            try
            {
                NetworkInterface networkInterface = interfaceEnum.nextElement();
                // Exceptions from one interface or one address are swallowed so that the remaining
                // ones are still collected.
                if (networkInterface != null && !networkInterface.isLoopback() && networkInterface.isUp())
                {
                    for (InterfaceAddress addr : networkInterface.getInterfaceAddresses())
                    {
                        try
                        {
                            if (addr != null)
                            {
                                InetAddress address = addr.getAddress();
                                if (address instanceof Inet4Address)
                                {
                                    // Only IPv4 entries are kept, and an address is stored only
                                    // when its mask could be built, which keeps the two lists the
                                    // same length.
                                    InetAddress mask = prefixToMask(addr.getNetworkPrefixLength());
                                    if (mask != null)
                                    {
                                        localAddresses.add(address);
                                        localMasks.add(mask);
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            //do nothing
                        }
                    }
                }
            }
            catch (Exception e)
            {
                //do nothing
            }
        }
    }

    private static InetAddress prefixToMask(int prefix)
    {
        try
        {
            // Starts with the top bit set; the arithmetic shift copies the sign bit, so each step
            // adds one leading 1. Prefix 24 shifts 23 times, leaving 24 leading ones,
            // 255.255.255.0.
            int maskNumeric = 0x80000000;

            for (int i = prefix - 1; i > 0; i--)
            {
                maskNumeric >>= 1;
            }

            // Bytes are taken from the int highest first and joined with dots; getByName parses
            // such a dotted numeric literal without a name lookup.
            String maskString = Integer.toString(maskNumeric >>> 24) + "." + Integer.toString((maskNumeric >> 16) & 0xff) + "." + Integer.toString((maskNumeric >> 8) & 0xff) + "." + Integer.toString(maskNumeric & 0xff);
            return InetAddress.getByName(maskString);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean sameNetwork(InetAddress numericAddress, InetAddress local, InetAddress mask)
    {
        byte[] remote = numericAddress.getAddress();
        byte[] localbytes = local.getAddress();
        byte[] maskbytes = mask.getAddress();

        // Compares masked bytes one by one, with the loop length taken from the remote address, so
        // all three arrays must be at least that long.
        for (int i = 0; i < remote.length; i++)
        {
            if ((remote[i] & maskbytes[i]) != (localbytes[i] & maskbytes[i]))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean isLanAddress(InetAddress numericAddress)
    {
        try
        {
            byte[] remote;
            byte[] localbytes;
            byte[] maskbytes;

            // If collectLocalAddresses has not run, localAddresses is null and the resulting
            // exception is caught below, so the result is false.
            for (int i = 0; i < localAddresses.size(); i++)
            {
                InetAddress local = localAddresses.get(i);
                InetAddress mask = localMasks.get(i);

                remote = local.getAddress();
                localbytes = numericAddress.getAddress();
                maskbytes = mask.getAddress();

                boolean same = true;

                // With a 24-bit mask only the first three bytes can differ, since the last mask
                // byte is 0 and zeroes that byte on both sides.
                for (int j = 0; j < remote.length; j++)
                {
                    if ((remote[j] & maskbytes[j]) != (localbytes[j] & maskbytes[j]))
                    {
                        same = false;
                        break;
                    }
                }

                if (same)
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            // Any failure during the comparison is reported and then treated as a non-LAN result.
            System.err.println("Error comparing address as part of LAN check (will assume internet server)");
            e.printStackTrace();
        }

        return false;
    }
}
