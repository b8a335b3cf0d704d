/*
 * Mutable record of what a streaming session needs: server endpoints and ports, account and
 * session tokens, game identifiers, and video, audio and transport settings. Every field is public
 * and unvalidated, so callers assign them directly and nothing checks ranges or nulls. toString is
 * its only behaviour.
 */
package com.obrevo.mobile;

public class GlobalInfoNew
{
	public int gsm_id;
	public String gs_ip;
	public int gs_tcp_port;
	public int gs_udp_port;
	public String account_id;
	public String uuid;
	public String login_token;
	public String gsm_token;
	public String game_id;
	public String save_id;
	public String serial_id;
	public String instance_id;
	public String game_mode;
	public int    video_width;
	public int    video_height;
	public int    video_bitrate;
	public int    game_fps;
	public int    streamType;
	public int video_codec;
	public int is_udp;
	public String client_type;
	public boolean use_mediacodec;
	public int sound_volume;
	public int gs_id;
	public String gsm_ip;
	public int gsm_port;
	public String cmd_line;
	public String extparam;
	
	@Override
	public String toString() {
		// Each field is appended in declaration order. String fields are wrapped in single quotes,
		// so a null String prints as 'null', while int and boolean fields print bare; an unset
		// instance shows gs_tcp_port=0 and use_mediacodec=false.
		return "GlobalInfoNew{" +
				"gsm_id=" + gsm_id +
				", gs_ip='" + gs_ip + '\'' +
				", gs_tcp_port=" + gs_tcp_port +
				", gs_udp_port=" + gs_udp_port +
				", account_id='" + account_id + '\'' +
				", uuid='" + uuid + '\'' +
				", login_token='" + login_token + '\'' +
				", gsm_token='" + gsm_token + '\'' +
				", game_id='" + game_id + '\'' +
				", save_id='" + save_id + '\'' +
				", serial_id='" + serial_id + '\'' +
				", instance_id='" + instance_id + '\'' +
				", game_mode='" + game_mode + '\'' +
				", video_width=" + video_width +
				", video_height=" + video_height +
				", video_bitrate=" + video_bitrate +
				", game_fps=" + game_fps +
				", streamType=" +streamType+
				", video_codec=" + video_codec +
				", is_udp=" + is_udp +
				", client_type='" + client_type + '\'' +
				", use_mediacodec=" + use_mediacodec +
				", sound_volume=" + sound_volume +
				", gs_id=" + gs_id +
				", gsm_ip='" + gsm_ip + '\'' +
				", gsm_port=" + gsm_port +
				", cmd_line='" + cmd_line + '\'' +
				", extparam='" + extparam + '\'' +
				'}';
	}
}
