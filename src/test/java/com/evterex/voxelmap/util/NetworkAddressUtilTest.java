/*
 * Checks NetworkAddressUtil.isLanAddress against this machine's own IPv4 subnets. An address one
 * bit away from a local interface address must count as LAN. An address with its top bit flipped
 * must not. Assumptions skip the test when the machine has no usable subnet, or when the flipped
 * address still falls inside some local subnet. collectLocalAddresses runs first, so the check
 * sees the same interfaces the test read.
 */
package com.evterex.voxelmap.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class NetworkAddressUtilTest {

    @Test
    void addressInOwnSubnetIsLanAndOneOutsideIsNot() throws Exception {
        List<InterfaceAddress> subnets = new ArrayList<InterfaceAddress>();
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
                    // A prefix of 32 leaves no other host to flip to, and a prefix of 0 would hold
                    // every address, so neither could give both an inside and an outside address.
                    if (address.getAddress() instanceof Inet4Address && address.getNetworkPrefixLength() > 0 && address.getNetworkPrefixLength() < 32) {
                        subnets.add(address);
                    }
                }
            }
        }
        assumeTrue(!subnets.isEmpty(), "this machine has no IPv4 subnet");

        byte[] inside = subnets.get(0).getAddress().getAddress();
        inside[3] ^= 1;
        byte[] outside = subnets.get(0).getAddress().getAddress();
        outside[0] ^= (byte) 0x80;
        for (InterfaceAddress subnet : subnets) {
            assumeTrue(!sameSubnet(outside, subnet), "every address is in some subnet here");
        }

        NetworkAddressUtil.collectLocalAddresses();
        assertTrue(NetworkAddressUtil.isLanAddress(InetAddress.getByAddress(inside)));
        assertFalse(NetworkAddressUtil.isLanAddress(InetAddress.getByAddress(outside)));
    }

    private static boolean sameSubnet(byte[] address, InterfaceAddress subnet) {
        int prefix = subnet.getNetworkPrefixLength();
        byte[] local = subnet.getAddress().getAddress();
        // Only the first prefix bits are compared, from the most significant bit of each byte.
        // With /20, bytes 0 and 1 are compared whole, plus the top four bits of byte 2.
        for (int bit = 0; bit < prefix; bit++) {
            // Bit 17 falls in byte 2 with mask 0x80 >> 1 = 0x40.
            int mask = 0x80 >> (bit % 8);
            if ((address[bit / 8] & mask) != (local[bit / 8] & mask)) {
                return false;
            }
        }
        return true;
    }
}
