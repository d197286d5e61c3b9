/*
 * Plain JSON-bound record of one endpoint with five string fields; each field has a void setter
 * and a with-variant returning this, and any field left null is dropped from the written JSON.
 */
package com.cloud.client.api.identity.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Endpoint
{
	/**
	 * regionId and region are separate keys written independently; setting one never fills in the
	 * other.
	 */
	@JsonProperty("region_id")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String regionId;

	@JsonProperty("region")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String region;

	@JsonProperty("id")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String id;

	/**
	 * Named endpointInterface because interface is a reserved word in Java; the JSON key stays
	 * "interface" and the accessors use the Interface suffix.
	 */
	@JsonProperty("interface")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String endpointInterface;

	@JsonProperty("url")
	@JsonInclude(JsonInclude.Include.NON_NULL)
	private String url;

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getRegionId()
	{
		return this.regionId;
	}

	/**
	 * Returning this lets calls chain, e.g. new Endpoint().withId(x).withUrl(y).
	 */
	public Endpoint withUrl(String url)
	{
		this.url = url;
		return this;
	}

	public String getRegion()
	{
		return this.region;
	}

	public Endpoint withInterface(String endpointInterface)
	{
		this.endpointInterface = endpointInterface;
		return this;
	}

	public Endpoint withRegionId(String regionId)
	{
		this.regionId = regionId;
		return this;
	}

	public void setInterface(String endpointInterface)
	{
		this.endpointInterface = endpointInterface;
	}

	public void setRegionId(String regionId)
	{
		this.regionId = regionId;
	}

	public void setRegion(String region)
	{
		this.region = region;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return this.id;
	}

	public Endpoint withId(String id)
	{
		this.id = id;
		return this;
	}

	public Endpoint withRegion(String region)
	{
		this.region = region;
		return this;
	}

	public String getInterface()
	{
		return this.endpointInterface;
	}

	public String getUrl()
	{
		return this.url;
	}
}
