#!/usr/bin/env python3
# Stand-in for the Google Geocoding API (reverse geocoding) and the Yelp Search API v2, for runs and
# tests on this machine; it is neither of those services, and its places are made up.
# Usage: python3 stubs/api.py [PORT]   (default 8089, listening on 127.0.0.1)
import json, math, re, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit


def business(name, phone, categories, street, city, postal_code, state_code):
    display_phone = '+1-%s-%s-%s' % (phone[2:5], phone[5:8], phone[8:])
    return {'name': name, 'phone': phone, 'display_phone': display_phone, 'categories': categories,
            'location': {'address': [street], 'display_address': [street, '%s, %s %s' % (city, state_code, postal_code)],
                         'city': city, 'postal_code': postal_code, 'country_code': 'US', 'state_code': state_code}}


# (lat, lng, formatted_address, Yelp business or None)
PLACES = [
    # At 37.7825,-122.4072 the nearest business stands at the nearest address: a Yelp card.
    (37.7825, -122.4072, '66 Mint St, San Francisco, CA 94103, USA',
     business('Mint Lane Coffee', '+14155550101', [['Coffee & Tea', 'coffee'], ['Bakeries', 'bakeries']],
              '66 Mint St', 'San Francisco', '94103', 'CA')),
    # Around 37.7609,-122.4350 the first business listed is the farther one, and the nearest
    # address is neither's: a Google card.
    (37.7645, -122.4350, '12 Pine Ln, San Francisco, CA 94114, USA',
     business('Pine Lane Books', '+14155550102', [['Bookstores', 'bookstores']],
              '12 Pine Ln', 'San Francisco', '94114', 'CA')),
    (37.7618, -122.4350, '7 Oak Ave, San Francisco, CA 94114, USA',
     business('Oak Avenue Tacos', '+14155550103', [['Mexican', 'mexican']],
              '7 Oak Ave', 'San Francisco', '94114', 'CA')),
    (37.7609, -122.4350, '500 Castro St, San Francisco, CA 94114, USA', None),
    # At 1,1 the only business has no location: a Google card.
    (1.0, 1.0, '1 Quay St, Port Town', {'name': 'Quay Food Truck'}),
    # Nothing lies within 1 km of 0,0: no card.
]


def near(point):
    """The places within 1 km of 'LAT,LNG', in the data's order, with their distance in metres."""
    lat, lng = (math.radians(float(v)) for v in point.split(','))
    found = []
    for place in PLACES:
        plat, plng = math.radians(place[0]), math.radians(place[1])
        a = math.sin((plat - lat) / 2) ** 2 + math.cos(lat) * math.cos(plat) * math.sin((plng - lng) / 2) ** 2
        distance = 2 * 6371000 * math.asin(math.sqrt(a))
        if distance <= 1000:
            found.append((distance, place))
    return found


def geocode(query):
    if not query.get('key'):
        return 200, {'status': 'REQUEST_DENIED', 'results': []}
    results = [{'formatted_address': place[2]} for _, place in sorted(near(query['latlng']), key=lambda f: f[0])]
    return 200, {'status': 'OK' if results else 'ZERO_RESULTS', 'results': results}


def search(query, authorization):
    oauth = dict(re.findall(r'(\w+)="([^"]*)"', authorization))
    if not authorization.startswith('OAuth ') or not all(
            oauth.get(k) for k in ('oauth_consumer_key', 'oauth_token', 'oauth_signature')):
        return 400, {'error': {'id': 'UNAUTHORIZED', 'text': 'the request is not signed with OAuth 1.0a'}}
    businesses = [dict(place[3], distance=d) for d, place in near(query['ll']) if place[3]]
    return 200, {'businesses': businesses, 'total': len(businesses)}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        try:
            if url.path == '/maps/api/geocode/json':
                code, body = geocode(query)
            elif url.path == '/v2/search':
                code, body = search(query, self.headers.get('Authorization', ''))
            else:
                code, body = 404, {'error': 'no such path'}
        except (KeyError, ValueError):
            code, body = 400, {'error': 'missing or bad coordinates'}
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8089), Handler).serve_forever()
