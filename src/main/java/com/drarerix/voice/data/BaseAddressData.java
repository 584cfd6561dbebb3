package com.drarerix.voice.data;

/**
 * Empty base type shared by City and CountyData.
 */
public class BaseAddressData {
}
