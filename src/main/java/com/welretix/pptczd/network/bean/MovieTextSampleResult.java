/*
 * Reads a reply that lists sample entries, each with a title, director, area, year and movie type.
 * All of these are text with getters only, so year is not a number.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;

public class MovieTextSampleResult {
    private List<ImgmovietextsDTO> imgmovietexts;

    public List<ImgmovietextsDTO> getImgmovietexts() {
        return imgmovietexts;
    }

    public static class ImgmovietextsDTO {
        private String title;
        private String director;
        private String area;
        private String year;
        private String movieType;

        public String getTitle() {
            return title;
        }

        public String getDirector() {
            return director;
        }

        public String getArea() {
            return area;
        }

        public String getYear() {
            return year;
        }

        public String getMovieType() {
            return movieType;
        }
    }
}
